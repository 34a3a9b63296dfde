/*
 * Decides whether a seat selection is allowed by checking each row that holds a selected seat. A
 * row fails when a seat with status 2 has a status-1 neighbour on one side and the seat beyond
 * that neighbour has status 0 or 2. Each public check first collects the distinct rows of the
 * selected seats, then asks a per-row helper. That helper reads states from the map keyed
 * "row-col", and any missing key reads as -1. One variant steps through integer columns
 * 0..seatCol-1; the XY variant uses screen row offsets and walks the given column list in order.
 */
package com.fenvemex.hsbb.movie.ui.seat.seatview;

import android.util.SparseArray;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 座位选择合法性判断
 */
class SeatSelectRegular {

    /**
     * 检查已选座位所在的每一行:
     * 状态为2的座位一侧若紧邻一个状态为1的座位,
     * 而再往外一个座位的状态为0或2,则不合法。
     *
     * @param list    已选座位
     * @param hashMap 以 "行-列" 为键的座位表
     * @param seatCol 每行最大座位数
     * @return true = 合法    false = 非法
     */
    static boolean checkSeatRowsAvailable(List<Seat> list, Map<String, Seat> hashMap, int seatCol) {
        // An empty map, an empty selection or a non-positive column count gives nothing to check,
        // so the selection counts as allowed.
        if (hashMap == null || hashMap.size() == 0) {
            return true;
        }
        if (ObjectUtils.isEmpty(list)) {
            return true;
        }
        if (seatCol <= 0) {
            return true;
        }
        // Keyed by row, so several selected seats in one row produce a single entry and the row is
        // checked once.
        SparseArray<int[]> sparseArray = new SparseArray<>();
        for (Seat seat : list) {
            //循环每条座位的row
            int row = seat.getRow();
            //创建已选座位每行数组
            if (sparseArray.get(row) == null) {
                int[] arr = new int[seatCol];
                for (int i = 0; i < seatCol; i++) {
                    // Missing seats read as -1, which never matches the 0, 1 or 2 states the rule
                    // tests.
                    arr[i] = getSeatStateByKey(row, i, hashMap);
                }
                sparseArray.put(row, arr);
            }
        }
        //遍历每一行
        for (int i = 0; i < sparseArray.size(); i++) {
            //判断 true = 合法    false = 非法
            boolean available = checkSeatRowAvailable(sparseArray.keyAt(i), seatCol, hashMap);
            if (!available) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkSeatRowAvailable(int row, int seatCol, Map<String, Seat> hashMap) {
        //遍历每个座位
        for (int col = 0; col < seatCol; col++) {
            //状态为2的座位
            if (getSeatStateByKey(row, col, hashMap) == 2) {
                //判断座位的左右2个旁边是否有非法状态
                int seat_left_1 = getSeatStateByKey(row, col - 1, hashMap);
                // At row edges col-2 or col+2 can fall outside the row; no key exists there, so
                // the value is -1 and the rule cannot fire.
                int seat_left_2 = getSeatStateByKey(row, col - 2, hashMap);
                int seat_right_1 = getSeatStateByKey(row, col + 1, hashMap);
                int seat_right_2 = getSeatStateByKey(row, col + 2, hashMap);
                // Example: columns 0,1,2 with states 0,1,2; at col 2 left_1 is 1 and left_2 is 0,
                // so the row fails.
                if (seat_left_1 == 1) {
                    if (seat_left_2 == 0 || seat_left_2 == 2) {
                        return false;
                    }
                }
                if (seat_right_1 == 1) {
                    if (seat_right_2 == 0 || seat_right_2 == 2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static int getSeatStateByKey(int row, int col, Map<String, Seat> hashMap) {
        // The key must use exactly the "row-col" format the map was built with, or every lookup
        // yields -1.
        Seat seat = hashMap.get(row + "-" + col);
        return seat == null ? -1 : seat.getStatus();
    }


    /**
     * Same rule, but rows are keyed by getTopPx() and columns come from colList values rather than
     * 0..n.
     */
    static boolean checkSeatRowsAvailableXY(List<Seat> list, Map<String, Seat> hashMap, ArrayList<Integer> colList) {
        if (hashMap == null || hashMap.size() == 0) {
            return true;
        }
        if (ObjectUtils.isEmpty(list)) {
            return true;
        }
        if (ObjectUtils.isEmpty(colList)) {
            return true;
        }
        SparseArray<String> sparseArray = new SparseArray<>();
        for (Seat seat : list) {
            //收集已选座位所在的行
            sparseArray.put(seat.getTopPx(), "");
        }
        //遍历每一行
        for (int i = 0; i < sparseArray.size(); i++) {
            //判断 true = 合法    false = 非法
            boolean available = checkSeatRowAvailableXY(sparseArray.keyAt(i), colList, hashMap);
            if (!available) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkSeatRowAvailableXY(int row, ArrayList<Integer> colList, Map<String, Seat> hashMap) {
        int seat_left_1 = -1;
        int seat_left_2 = -1;
        int seat_right_1 = -1;
        int seat_right_2 = -1;
        int size = colList.size();
        //遍历每个座位
        for (int col = 0; col < size; col++) {
            //状态为2的座位
            if (getSeatStateByXY(row, colList.get(col), hashMap) == 2) {
                //判断座位的左右2个旁边是否有非法状态
                seat_left_1 = seat_left_2 = seat_right_1 = seat_right_2 = -1;
                // Neighbours are adjacent entries in colList, not col±1, so gaps between column
                // values do not count. The index guards leave out-of-range neighbours at -1.
                if (col > 0) {
                    seat_left_1 = getSeatStateByXY(row, colList.get(col - 1), hashMap);
                }
                if (col > 1) {
                    seat_left_2 = getSeatStateByXY(row, colList.get(col - 2), hashMap);
                }
                if (col < size - 1) {
                    seat_right_1 = getSeatStateByXY(row, colList.get(col + 1), hashMap);
                }
                if (col < size - 2) {
                    seat_right_2 = getSeatStateByXY(row, colList.get(col + 2), hashMap);
                }
                if (seat_left_1 == 1) {
                    if (seat_left_2 == 0 || seat_left_2 == 2) {
                        return false;
                    }
                }
                if (seat_right_1 == 1) {
                    if (seat_right_2 == 0 || seat_right_2 == 2) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static int getSeatStateByXY(int row, int col, Map<String, Seat> hashMap) {
        Seat seat = hashMap.get(row + "-" + col);
        return seat == null ? -1 : seat.getStatus();
    }

}
