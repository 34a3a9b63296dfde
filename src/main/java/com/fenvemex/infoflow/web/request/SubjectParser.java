/*
 * Turns a topics JSON response into a SubjectModel. It reads the top-level code and msg, then
 * data.start_time, then builds one Topics for each entry of data.topics, each with its own list of
 * CoverImg taken from cover_images. Every field is read with the strict org.json getters, so a
 * missing key or a wrong type throws JSONException out of parse instead of leaving a default
 * value.
 */
package com.fenvemex.infoflow.web.request;

import com.fenvemex.infoflow.model.entity.CoverImg;
import com.fenvemex.infoflow.model.entity.SubjectData;
import com.fenvemex.infoflow.model.entity.SubjectModel;
import com.fenvemex.infoflow.model.entity.Topics;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectParser extends JsonResponseParser2<SubjectModel> {

    @Override
    public SubjectModel parse(JSONObject jsonObject) throws JSONException {
        SubjectModel mSubjectModel = new SubjectModel();
        mSubjectModel.setCode(jsonObject.getInt("code"));
        mSubjectModel.setMsg(jsonObject.getString("msg"));
        SubjectData mSubjectData = new SubjectData();
        // getString also accepts a numeric start_time and converts it to text.
        mSubjectData.setStartTime("" + jsonObject.getJSONObject("data").getString("start_time"));
        List<Topics> mTopicsList = new ArrayList<Topics>();
        // The bound is looked up from data.topics again on each pass. An empty array yields an
        // empty topic list, not null.
        for (int i = 0; i < jsonObject.getJSONObject("data").getJSONArray("topics").length(); i++) {
            Topics mTopics = new Topics();
            mTopics.setDateTime(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getString("publish_datetime"));
            mTopics.setDate(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getString("date"));
            mTopics.setDetail_url(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getString("detail_url"));
            mTopics.setSource(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getString("source"));
            mTopics.setTitle(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getString("title"));
            List<CoverImg> mImgList = new ArrayList<CoverImg>();
            // The same applies to cover_images within each topic: an empty array gives an empty
            // image list. A topic that lacks the key makes the whole parse fail.
            for (int j = 0; j < jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getJSONArray("cover_images").length(); j++) {
                CoverImg mImg = new CoverImg();
                mImg.setUrl(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getJSONArray("cover_images").getJSONObject(j).getString("url"));
                // height and width go through getInt, which also accepts numeric strings but
                // throws on anything that isn't numeric.
                mImg.setImgHeight(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getJSONArray("cover_images").getJSONObject(j).getInt("height"));
                mImg.setImgWidth(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getJSONArray("cover_images").getJSONObject(j).getInt("width"));
                mImg.setPath(jsonObject.getJSONObject("data").getJSONArray("topics").getJSONObject(i).getJSONArray("cover_images").getJSONObject(j).getString("path"));
                mImgList.add(mImg);
            }
            // Each topic gets its own list, built fresh inside the outer loop.
            mTopics.setImgList(mImgList);
            mTopicsList.add(mTopics);
        }
        mSubjectData.setTopicsListDate(mTopicsList);
        mSubjectModel.setSubjectData(mSubjectData);
        return mSubjectModel;
    }

}
