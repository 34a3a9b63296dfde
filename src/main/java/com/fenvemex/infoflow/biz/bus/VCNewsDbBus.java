/*
 * Persists news entities through a DAO session obtained in preInit, which the constructor calls.
 * AddData2DB writes each entity whose location is -1 on its own thread, replacing the news row and
 * its image rows. The modify methods set the read or liked flag and write the entity back on the
 * calling thread. getHsDatalikeStatus reads the stored liked flag by item id.
 */
package com.fenvemex.infoflow.biz.bus;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.BaseBus;
import com.fenvemex.infoflow.model.BeanUtil;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.dao.DaoSession;
import com.fenvemex.infoflow.model.dao.HSNews;
import com.fenvemex.infoflow.model.dao.HSNewsDao;
import com.fenvemex.infoflow.model.dao.HsIFRequestConfig;
import com.fenvemex.infoflow.model.dao.NewsImg;
import com.fenvemex.infoflow.model.dao.NewsImgDao;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VCNewsDbBus extends BaseBus{
	DaoSession mDaoSession;
	public VCNewsDbBus(){
		preInit(null);
	}
	
	public static VCNewsDbBus getInstanceBus(){
		return (VCNewsDbBus) Engine.busManager.getBus(VCNewsDbBus.class.getSimpleName());
	}
	
	
	public void AddData2DB(final ArrayList<HSCommonEntity> list,final String channelName){

		// Only entities whose location is -1 are stored; every other entity is skipped.
		for(final HSCommonEntity entity : list){
			if (entity.getLocation() == -1) {
				// Each entity gets its own thread, so writes for different entities can finish in
				// any order.
				new Thread(new Runnable() {
					@Override
					public void run() {
						((HSDefaultNews)entity).setChannel(channelName);
						// The entity must be an HSDefaultNews; its channel is set first so the
						// converted row carries it.
						HSNews news = BeanUtil.BeanToDao((HSDefaultNews)entity);
						mDaoSession.getHSNewsDao()
						.insertOrReplace(news);
						mDaoSession.getNewsImgDao().deleteInTx(mDaoSession.getNewsImgDao()
								.queryBuilder()
								.where(NewsImgDao.Properties.NewsId.eq(news.getSeq()))
								.list());
						// Also writes the news seq into the entity's own cover image objects,
						// changing the caller's entity from the worker thread.
						for (int i = 0; i < entity.getCover_images().size(); i++) {
							entity.getCover_images().get(i)
							.setNewsId(news.getSeq());
							NewsImg imgNews = new NewsImg();
							imgNews.setPath((entity.getCover_images().get(i)
									.getPath()));
							imgNews.setNewsId(news.getSeq());
							imgNews.setHSNews(news);
							// Images use a plain insert; earlier image rows of this news were
							// removed above, matching the replaced news row.
							mDaoSession.getNewsImgDao().insert(imgNews);
						}
					}
				}).start();
				
			}
		}
	
	}
	
	
	public void AddConfig2DB(List<HsIFRequestConfig> list){
	}
	

	public void modifyHsDataReadStatus(HSCommonEntity hSCommonEntity){

		// The in-memory entity is flagged first, then converted and written whole, replacing the
		// stored row. The entity must be an HSDefaultNews.
		hSCommonEntity.setIsRead(true);
		mDaoSession.getHSNewsDao().insertOrReplace(
				BeanUtil.BeanToDao((HSDefaultNews) hSCommonEntity));
	}
	
	public void modifyHsDataLikeStatus(HSCommonEntity hSCommonEntity){
		
		hSCommonEntity.setLiked(true);
		mDaoSession.getHSNewsDao().insertOrReplace(
				BeanUtil.BeanToDao((HSDefaultNews) hSCommonEntity));
	}
	
	public boolean getHsDatalikeStatus(String itemId){
	
		// Expects at most one row per item id; a missing row returns false.
		HSNews news = 	mDaoSession.getHSNewsDao()
				.queryBuilder()
				.where(HSNewsDao.Properties.Item_id.eq(itemId))
				.unique();
		if(news!=null){
		return	news.getLiked();
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public void preInit(Map<String, Object> configMap) {
		super.preInit(configMap);
		mDaoSession = DaoService.getDaoSession(Engine.application);
	}
	
	@Override
	public void init(Map<String, Object> configMap) {
	}
	@Override
	public void dispose(Map<String, Object> configMap) {
		super.dispose(configMap);
	}
	
	@Override
	public void destory(Map<String, Object> configMap) {
		super.destory(configMap);
	}
}
