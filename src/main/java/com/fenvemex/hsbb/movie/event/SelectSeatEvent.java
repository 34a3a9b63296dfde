package com.fenvemex.hsbb.movie.event;

import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.ArrayList;

/**
 * The seats now chosen in one section (one page of the seat map).
 */
public class SelectSeatEvent {
    private String sectionId;
    private ArrayList<Seat> seats;

    public SelectSeatEvent(String sectionId, ArrayList<Seat> seats) {
        this.sectionId = sectionId;
        this.seats = seats;
    }

    public String getSectionId() {
        return sectionId;
    }

    public ArrayList<Seat> getSeats() {
        return seats;
    }
}
