package com.fenvemex.hsbb.model.data;

public class FeedbackConfig {
}
