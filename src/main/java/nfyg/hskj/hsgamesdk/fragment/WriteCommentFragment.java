/*
 * Lets the user write a comment and star rating for the app whose id comes from the hosting
 * activity's "appId" extra. onCreate picks the starting values: a serialized UserCommentInfo in
 * the intent wins, otherwise a draft is read from shared preferences under appId-based keys. It
 * also draws one random recommendation phrase from each of six string arrays for a grid whose
 * column count follows orientation. Grid cells whose text appears in the comment are highlighted,
 * directly or 100 ms later through the handler. The host reads the result through getCommentText
 * and getRating.
 */
package nfyg.hskj.hsgamesdk.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.Random;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.SdkContext;
import nfyg.hskj.hsgamesdk.activity.WriteCommentActivity;
import nfyg.hskj.hsgamesdk.proto.comment.UserCommentInfo;
import nfyg.hskj.hsgamesdk.util.ScreenUtil;

/**
 * writeCommentActivity的fragment
 */
public class WriteCommentFragment extends Fragment {

	private View rootView;
	private TextWatcher textWatcher = new CommentTextWatcher(this);
	private AdapterView.OnItemClickListener gridItemClickListener = new RecommendTagClickListener(this);
	private RatingBar.OnRatingBarChangeListener ratingChangeListener = new CommentRatingListener(this);
	private Handler handler;
	private WriteCommentActivity activity;
	private int appId;
	private String contentKey;
	private String ratingKey;
	private int savedRating;
	private String savedComment = null;
	public EditText commentEdit;
	private RatingBar ratingBar;
	TextView inputNumText;
	public RelativeLayout editLayout;
	public LinearLayout gridLayout;
	private ArrayAdapter adapter;
	private GridView recommendGrid;
	private String[] recommendTexts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host must be WriteCommentActivity or this cast throws. A missing "appId" extra
		// yields -1, giving keys "-1content" and "-1rating".
		activity = (WriteCommentActivity) getActivity();
		Intent intent = activity.getIntent();
		appId = intent.getIntExtra("appId", -1);
		handler = new Handler();
		// Keys must exist before loadUserComment, whose draft fallback reads them; recommendTexts
		// must be ready before onCreateView builds the adapter.
		buildPreferenceKeys();
		loadUserComment();
		pickRecommendTexts();
		super.onCreate(savedInstanceState);
	}

	/**
	 * For appId 42 this yields "42content" and "42rating", keeping drafts separate per app.
	 */
	private void buildPreferenceKeys() {

		StringBuffer sb = new StringBuffer();
		sb.append(appId).append("content");
		contentKey = sb.toString();
		StringBuffer sb2 = new StringBuffer();
		sb2.append(appId).append("rating");
		ratingKey = sb2.toString();
	}

	private void loadUserComment() {
		UserCommentInfo compoundComment = null;
		try {
			if (activity.getIntent().getByteArrayExtra("userCommentInfo") != null) {
				compoundComment = UserCommentInfo
						.parseFrom(activity.getIntent().getByteArrayExtra(
								"userCommentInfo"));
				savedComment = compoundComment.comment;
				savedRating = compoundComment.rating;
			}
		} catch (InvalidProtocolBufferNanoException e) {
			e.printStackTrace();
		}
		
		// A parsed comment always takes precedence over any stored draft.
		if( compoundComment == null ) {
			loadSavedDraft();
		}
		
	}
	
	private void pickRecommendTexts() {
		Random random = new Random();
		String[] recommendGraphics = getResources().getStringArray(
				R.array.app_comment_recommend_game_graphics);
		String[] recommendPlay = getResources().getStringArray(
				R.array.app_comment_recommend_game_play);
		String[] recommendOperate = getResources().getStringArray(
				R.array.app_comment_recommend_game_operate);
		String[] recommendPlayer = getResources().getStringArray(
				R.array.app_comment_recommend_game_player);
		String[] recommendStability = getResources().getStringArray(
				R.array.app_comment_recommend_game_stability);
		String[] recommendStory = getResources().getStringArray(
				R.array.app_comment_recommend_game_story);
		// The graphics array's length bounds the index for all six arrays, so each of the others
		// must be at least that long.
		int index = recommendGraphics.length;
		recommendTexts = new String[] {
				recommendGraphics[random.nextInt(index)],
				recommendPlay[random.nextInt(index)],
				recommendOperate[random.nextInt(index)],
				recommendPlayer[random.nextInt(index)],
				recommendStability[random.nextInt(index)],
				recommendStory[random.nextInt(index)] };
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.hsgame_write_comment_fragment,
				null);

		recommendGrid = rootView.findViewById(R.id.input_hint);
		commentEdit = rootView.findViewById(R.id.writeComment);
		inputNumText = rootView.findViewById(R.id.inputNum);
		ratingBar = rootView.findViewById(R.id.app_rating);
		ratingBar.setOnRatingBarChangeListener(ratingChangeListener);
		gridLayout = rootView.findViewById(R.id.grid);
		editLayout = (RelativeLayout) rootView
				.findViewById(R.id.input_edit);

		// Portrait shows the six phrases in 3 rows of 2, landscape in 2 rows of 3.
		recommendGrid.setNumColumns(((ScreenUtil.isPortrait()) ? 2 : 3));
		adapter = new ArrayAdapter(getActivity(),
				R.layout.hsgame_user_comment_grid_cell, recommendTexts);
		recommendGrid.setAdapter(adapter);
		recommendGrid.setOnItemClickListener(gridItemClickListener);
		commentEdit.addTextChangedListener(textWatcher);

		// Runs after the listeners are attached, so setText notifies the text watcher and
		// setRating notifies the rating listener.
		applyInitialValues();

		adjustPadding();
		
		return rootView;
	}

	private void applyInitialValues() {
		// A null, empty or whitespace-only comment leaves the field untouched; the cursor is
		// placed after the restored text.
		if( savedComment !=null && !savedComment.trim().isEmpty() ) {
			commentEdit.setText(savedComment);
			commentEdit.setSelection(savedComment.length());
		}
		// A rating of 0 counts as no rating and leaves the bar at its default.
		if( savedRating != 0 ) {
			ratingBar.setRating(savedRating);
		}
		
	}

	private void adjustPadding() {
		
		// Side padding only when either screen dimension is below 850
		if( !((ScreenUtil.getScreenWidth() >= 850) && (ScreenUtil.getScreenHeight() >= 850))) {
			// Portrait and landscape each take their own left and right dimension resources.
			int paddingL = 0, paddingR = 0;
			if( ScreenUtil.isPortrait() ) {
				paddingL = SdkContext.getContext().getResources()
						.getDimensionPixelSize(R.dimen.hsgame_write_user_comment_port_left);
				paddingR = SdkContext.getContext().getResources()
						.getDimensionPixelSize(R.dimen.hsgame_write_user_comment_port_right);
			} else {
				paddingL = SdkContext.getContext().getResources()
						.getDimensionPixelSize(R.dimen.hsgame_write_user_comment_land_left);
				paddingR = SdkContext.getContext().getResources()
						.getDimensionPixelSize(R.dimen.hsgame_write_user_comment_land_right);
			}
			rootView.setPadding(paddingL, 0, paddingR, 0);
		}
	}

	/**
	 * Cell i must be a created child of the grid for every phrase index, since getChildAt returns
	 * only views that currently exist.
	 */
	final void highlightRecommendTags(CharSequence content) {
		for (int i = 0; i < recommendTexts.length; i++) {

			CharSequence text = ((TextView) recommendGrid.getChildAt(i))
					.getText();
			// This is a plain substring test. If the comment contains a cell's phrase anywhere,
			// that cell gets the pressed background, white text and tag false. All other cells get
			// the plain style and tag true.
			if (content.toString().contains(text)) {

				recommendGrid.getChildAt(i).setBackgroundResource(
						R.drawable.hsgame_csl_button_white_press);
				((TextView) recommendGrid.getChildAt(i))
						.setTextColor(getResources().getColor(
								R.color.hsgame_csl_white));
				recommendGrid.getChildAt(i).setTag(false);
			} else {

				recommendGrid.getChildAt(i).setBackgroundResource(
						R.drawable.hsgame_background_white);
				((TextView) recommendGrid.getChildAt(i))
						.setTextColor(getResources().getColor(
								R.color.hsgame_csl_black_7f));
				recommendGrid.getChildAt(i).setTag(true);
			}

		}
	}

	public String getCommentText() {
		return commentEdit.getText().toString();
	}

	public int getRating() {
		// Fractions are truncated, so 3.5 stars returns 3.
		return (int) ratingBar.getRating();
	}

	
	/**
	 * Each key is read only if present. With neither stored, savedComment stays null and
	 * savedRating 0, so applyInitialValues changes nothing.
	 */
	private void loadSavedDraft() {
		SharedPreferences preferences = SdkContext
				.getPreferences();
		if (preferences.contains(contentKey)
				|| preferences.contains(ratingKey)) {
			if (preferences.contains(contentKey))
				savedComment = preferences.getString(contentKey, "");
			if (preferences.contains(ratingKey))
				savedRating = preferences.getInt(ratingKey, 0);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The column count is recomputed for the new orientation, and the data refresh lets the
		// cells be rebound. Highlighting is therefore reapplied afterwards from the current
		// comment.
		recommendGrid.setNumColumns(((ScreenUtil.isPortrait()) ? 2 : 3));
		adapter.notifyDataSetChanged();
		scheduleHighlight(commentEdit.getText());
		adjustPadding();
		super.onConfigurationChanged(newConfig);
	}

	final void scheduleHighlight(CharSequence text) {
		// The task runs on the handler's looper 100 ms from now and receives the text it is given;
		// commentEdit.getText() is the live Editable, so later edits are visible to it.
		handler.postDelayed(new HighlightTagsTask(this, text), 100L);
	}

}
