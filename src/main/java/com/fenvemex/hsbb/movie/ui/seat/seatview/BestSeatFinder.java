/*
 * setSeatData indexes the seats by row and then by column, and records the hall's row and column
 * bounds. findBestSeats slides a window of needCount seats along each row in column order and
 * keeps the group closest to the centre. excludeSeats stores a group as a string key, which later
 * searches skip. This state lasts between calls until clear or setSeatData resets it, and both of
 * them also forget the exclusions.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Finds free seats for "pick for me": needCount free, ordinary seats side by side in one row,
 * the group whose middle is nearest the middle of the hall (the middle row and column).
 * Groups handed to excludeSeats are not offered again.
 */
public class BestSeatFinder {
    /**
     * Maps a row number to that row's seats keyed by column; the TreeMap's ascending column order
     * is what the sliding window relies on.
     */
    private final Map<Integer, TreeMap<Integer, Seat>> rows = new HashMap<>();
    /**
     * Holds keys built by key(), for example "5-4,5-5," for row 5, columns 4 and 5.
     */
    private final Set<String> excluded = new HashSet<>();
    /**
     * The minimums start at MAX_VALUE so the first seat sets them; the maximums start at 0.
     */
    private int minRow = Integer.MAX_VALUE, maxRow, minColumn = Integer.MAX_VALUE, maxColumn;

    public void setSeatData(List<Seat> seats) {
        clear();
        for (Seat seat : seats) {
            TreeMap<Integer, Seat> row = rows.get(seat.getRow());
            if (row == null) {
                row = new TreeMap<>();
                rows.put(seat.getRow(), row);
            }
            // A second seat with the same row and column replaces the first.
            row.put(seat.getColumn(), seat);
            minRow = Math.min(minRow, seat.getRow());
            maxRow = Math.max(maxRow, seat.getRow());
            minColumn = Math.min(minColumn, seat.getColumn());
            maxColumn = Math.max(maxColumn, seat.getColumn());
        }
    }

    public void clear() {
        rows.clear();
        excluded.clear();
        minRow = Integer.MAX_VALUE;
        maxRow = 0;
        minColumn = Integer.MAX_VALUE;
        maxColumn = 0;
    }

    public List<Seat> findBestSeats(int needCount) {
        List<Seat> best = null;
        double bestDistance = Double.MAX_VALUE;
        double centerRow = (minRow + maxRow) / 2.0;
        // Example: rows 1 to 9 and columns 1 to 9 give a centre of (5.0, 5.0).
        double centerColumn = (minColumn + maxColumn) / 2.0;
        // Rows are visited in HashMap order, and a tie keeps the group found first (strict
        // less-than), so a tie goes to whichever row is visited first.
        for (TreeMap<Integer, Seat> row : rows.values()) {
            List<Seat> run = new ArrayList<>();
            int lastColumn = Integer.MIN_VALUE;
            for (Seat seat : row.values()) {
                boolean free = seat.getStatus() == 1 && !seat.isLoverSeat();
                // A taken seat or a gap in the columns starts a new run; with columns 3, 4, 6 all
                // free, seat 6 starts fresh.
                if (!free || seat.getColumn() != lastColumn + 1) {
                    run.clear();
                }
                // This is updated for taken seats too, so adjacency is always measured against the
                // seat just seen.
                lastColumn = seat.getColumn();
                if (!free) {
                    continue;
                }
                run.add(seat);
                // Dropping the oldest seat keeps the newest needCount seats, so each window ends
                // at the current seat.
                if (run.size() > needCount) {
                    run.remove(0);
                }
                if (run.size() == needCount && !excluded.contains(key(run))) {
                    double middle = (run.get(0).getColumn() + seat.getColumn()) / 2.0;
                    // Row distance counts double. With centre (5, 5), row 5 and needCount 2,
                    // columns 3,4 score 1.5 and columns 4,5 score 0.5, so columns 4,5 win.
                    double distance = Math.abs(seat.getRow() - centerRow) * 2 + Math.abs(middle - centerColumn);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new ArrayList<>(run);
                    }
                }
            }
        }
        // Returns an empty list, never null, when no group fits.
        return best == null ? new ArrayList<Seat>() : best;
    }

    public void excludeSeats(int needCount, List<Seat> seats) {
        // A list of any other size is ignored. The seats must be in ascending column order, as
        // findBestSeats builds them, or the key will not match.
        if (seats != null && seats.size() == needCount) {
            excluded.add(key(seats));
        }
    }

    private static String key(List<Seat> seats) {
        StringBuilder builder = new StringBuilder();
        for (Seat seat : seats) {
            builder.append(seat.getRow()).append('-').append(seat.getColumn()).append(',');
        }
        return builder.toString();
    }
}
