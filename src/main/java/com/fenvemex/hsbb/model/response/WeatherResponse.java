package com.fenvemex.hsbb.model.response;

public class WeatherResponse {
}
