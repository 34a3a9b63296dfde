package com.fenvemex.hsbb.model.weather;

public class WeatherReport {
}
