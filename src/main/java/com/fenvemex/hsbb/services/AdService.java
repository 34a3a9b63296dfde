package com.fenvemex.hsbb.services;

/**
 * The old cover screen's ad service: CoverActivity keeps a reference and a bound flag for it but
 * never binds it (the splash ad comes from AdViewManaager), so it has no members.
 */
public class AdService {
}
