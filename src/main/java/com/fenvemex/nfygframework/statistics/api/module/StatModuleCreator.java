/*
 * Maps a backend name to a new IStatModule: StatisticsManager.NFYG gives NfygStatModuleImpl and
 * StatisticsManager.TK gives TalkingDataMoudleImpl.
 */
package com.fenvemex.nfygframework.statistics.api.module;

import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.NfygStatModuleImpl;
import com.fenvemex.nfygframework.statistics.api.module.talkingdata.TalkingDataMoudleImpl;

/**
 * 模块工厂类
 */
public class StatModuleCreator {
    private static IStatModule iStatModule;

    /**
     * Each call returns a new object, and any other name returns null. name must be non-null
     * because equals is called on it.
     */
    public static IStatModule create(String name){
        if(name.equals(StatisticsManager.NFYG)){
            return new NfygStatModuleImpl();
        }
        else if(name.equals(StatisticsManager.TK)){
            return new TalkingDataMoudleImpl();
        }
        return null;
    }
}
