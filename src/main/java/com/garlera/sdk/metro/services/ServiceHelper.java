package com.garlera.sdk.metro.services;

import android.app.Service;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the connection
 * service's helper, made when the service starts and dropped when it ends.
 */
public class ServiceHelper {
    private Service service;

    private ServiceHelper(Service service) {
        this.service = service;
    }

    public static ServiceHelper create(Service service) {
        return new ServiceHelper(service);
    }

    public void destroy() {
        service = null;
    }
}
