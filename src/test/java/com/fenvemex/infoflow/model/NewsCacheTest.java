package com.fenvemex.infoflow.model;

import static org.junit.Assert.assertEquals;


import com.fenvemex.infoflow.model.JsonBean.HSDefaultNews;
import com.fenvemex.infoflow.model.dao.DaoSession;
import com.fenvemex.infoflow.model.dao.HSNews;
import com.fenvemex.infoflow.model.dao.NewsImg;
import com.fenvemex.infoflow.model.entity.HSCommonEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The news engine's local cache: a news item and its cover images are stored and read back by
 * the item's seq, as the engine does for a channel without network.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCacheTest {

    @Test
    public void coverImagesAreFoundByTheNewsSeq() {
        DaoSession session = DaoService.getDaoSession(RuntimeEnvironment.getApplication());
        HSDefaultNews bean = new HSDefaultNews();
        bean.setItem_id("n1");
        bean.setChannel("hot");
        bean.setTitle("title one");
        HSNews news = BeanUtil.BeanToDao(bean);
        session.getHSNewsDao().insertOrReplace(news);
        HSNews other = BeanUtil.BeanToDao(bean);
        session.getHSNewsDao().insertOrReplace(other);

        for (String path : new String[]{"a.jpg", "b.jpg"}) {
            NewsImg img = new NewsImg();
            img.setPath(path);
            img.setHSNews(news);
            session.getNewsImgDao().insert(img);
        }
        NewsImg elsewhere = new NewsImg();
        elsewhere.setPath("c.jpg");
        elsewhere.setHSNews(other);
        session.getNewsImgDao().insert(elsewhere);

        List<NewsImg> covers = session.getNewsImgDao()._queryHSNews_Cover_images(news.getSeq());
        assertEquals(2, covers.size());
        assertEquals("a.jpg", covers.get(0).getPath());
        // An image read back from the database finds its news through its session.
        assertEquals("title one", covers.get(0).getHSNews().getTitle());

        List<HSCommonEntity> back = BeanUtil.DaoToBeanList(Collections.singletonList(
                session.getHSNewsDao().load(news.getSeq())));
        assertEquals("title one", back.get(0).getTitle());
        assertEquals(news.getSeq().longValue(), ((HSDefaultNews) back.get(0)).getSeq());
    }
}
