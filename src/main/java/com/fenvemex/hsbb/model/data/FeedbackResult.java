package com.fenvemex.hsbb.model.data;

public class FeedbackResult {
}
