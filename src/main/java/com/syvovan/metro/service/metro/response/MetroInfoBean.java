package com.syvovan.metro.service.metro.response;

import com.syvovan.commonmodel.model.MetroLine;
import com.syvovan.commonmodel.model.MetroStat;
import java.util.ArrayList;
import java.util.List;

/**
 * A city's metro map at one data time (api/metro/metroinfo): the map picture's address, MD5 and
 * size, the size of a station point, and each line with its stations.
 */
public class MetroInfoBean {
    private int cityid;
    private int mapid;
    private int datatime;
    private String metropic;
    private String mappicmd5;
    private int mapwidth;
    private int mapheight;
    private int psize;
    private List<LineInfo> list;

    public MetroInfoBean() {
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getMapid() {
        return mapid;
    }

    public void setMapid(int mapid) {
        this.mapid = mapid;
    }

    public int getDatatime() {
        return datatime;
    }

    public void setDatatime(int datatime) {
        this.datatime = datatime;
    }

    public String getMetropic() {
        return metropic;
    }

    public void setMetropic(String metropic) {
        this.metropic = metropic;
    }

    public String getMappicmd5() {
        return mappicmd5;
    }

    public void setMappicmd5(String mappicmd5) {
        this.mappicmd5 = mappicmd5;
    }

    public int getMapwidth() {
        return mapwidth;
    }

    public void setMapwidth(int mapwidth) {
        this.mapwidth = mapwidth;
    }

    public int getMapheight() {
        return mapheight;
    }

    public void setMapheight(int mapheight) {
        this.mapheight = mapheight;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public List<LineInfo> getList() {
        return list;
    }

    public void setList(List<LineInfo> list) {
        this.list = list;
    }

    /** Whether the answer holds no lines. */
    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    /** A line and its stations, in order. */
    public static class LineInfo {
        private MetroLine line;
        private List<StatInfo> stats;

        public MetroLine getLine() {
            return line;
        }

        public List<StatInfo> getStats() {
            return stats == null ? new ArrayList<StatInfo>() : stats;
        }
    }

    /** A station of a line, with what it has on that line (1 = has it) and its rank on the line. */
    public static class StatInfo {
        private MetroStat stat;
        private int isatm;
        private int iswc;
        private int istransfer;
        private int isrecharge;
        private int isbarrierfree;
        private int wrank;

        public MetroStat getStat() {
            return stat;
        }

        public int getIsatm() {
            return isatm;
        }

        public int getIswc() {
            return iswc;
        }

        public int getIstransfer() {
            return istransfer;
        }

        public int getIsrecharge() {
            return isrecharge;
        }

        public int getIsbarrierfree() {
            return isbarrierfree;
        }

        public int getWrank() {
            return wrank;
        }
    }

}
