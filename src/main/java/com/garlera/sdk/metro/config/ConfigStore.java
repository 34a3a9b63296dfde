package com.garlera.sdk.metro.config;

/**
 * Part of the plain stand-in for the metro Wi-Fi SDK's core (not in the tree): the service's
 * settings store, which it names and never reads.
 */
public class ConfigStore {
}
