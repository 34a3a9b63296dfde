package com.fenvemex.hsbb.net.request;

public class WeatherFetcher {
}
