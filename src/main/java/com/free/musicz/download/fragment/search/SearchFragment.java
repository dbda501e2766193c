/*
 * Drives a music search screen: a search box, a suggestion list, tappable keyword chips, a row of
 * server tabs and a result list, switched between by updateViewState. Text entered or picked is
 * sent to the search API of the selected server tab. Each reply comes back through onResponse or
 * onError with a request code, which picks the branch that parses it. Results are appended to the
 * shared musics list behind musicAdapter, so search() clears that list before issuing a new query.
 * A Music passed in through newInstanceWithMusic pre-fills the query and makes searchByFirstServer
 * prefer the tab whose id prefix matches that music's id.
 */
package com.free.musicz.download.fragment.search;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.musicz.download.R;
import com.free.musicz.download.model.Music;
import com.free.musicz.download.model.Tag;
import com.free.musicz.download.views.FlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import app.ui.adapter.MusicAdapter;
import app.ui.adapter.SuggestSearchAdapter;
import app.ui.adapter.TagsAdapter;
import app.ui.base.CommonFragment;
import app.search.SearchResultListener;
import app.search.SearchTextWatcher;
import app.api.NoOpCallback;
import app.util.PrefsHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends CommonFragment {
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.rvItem)
    public RecyclerView rvItem;
    @BindView(R.id.rvTags)
    public RecyclerView rvTags;
    @BindView(R.id.flKeyword)
    public FlowLayout flKeyword;
    @BindView(R.id.llKeyword)
    public LinearLayout llKeyword;
    @BindView(R.id.rvSuggest)
    public RecyclerView rvSuggest;
    @BindView(R.id.rlNotData)
    public RelativeLayout rlNotData;

    public static SearchFragment newInstance() {

        Bundle args = new Bundle();

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The music is stored under the "music" key, which onCreate reads back into seedMusic.
     */
    public static SearchFragment newInstanceWithMusic(Music music) {

        Bundle args = new Bundle();
        args.putParcelable("music", music);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Backing lists are mutated in place and followed by notifyDataSetChanged, because each
     * adapter is built over these same list objects in onCreateView.
     */
    public List<String> suggestions = new ArrayList<>();
    public SuggestSearchAdapter suggestAdapter;
    public ArrayList<Music> musics = new ArrayList<>();
    public MusicAdapter musicAdapter;
    /**
     * Holds the music passed through arguments, or null; it decides both the initial query text
     * and which server tab searchByFirstServer selects.
     */
    public Music seedMusic = null;
    /**
     * These paging values are passed as they stand to the matching search calls in search() and
     * searchByFirstServer, starting at page 0, offset 0 and limit 20.
     */
    public int freeMp3ccPage = 0;
    public int nhacVnOffset = 0;
    public int nhacVnLimit = 20;

    /**
     * Maps a state code to panel visibility: 0 shows the keyword chips, 1 the suggestions, 2 the
     * tabs and results, and 3 the tabs and the no-data panel; any other code changes nothing.
     */
    public final void updateViewState(int state) {
        switch (state) {
            case 0: {
                rvTags.setVisibility(View.GONE);
                rvItem.setVisibility(View.GONE);
                llKeyword.setVisibility(View.VISIBLE);
                rlNotData.setVisibility(View.GONE);
                break;
            }
            // Returns instead of breaking, because this is the only state that must skip the
            // shared rvSuggest hide at the end.
            case 1: {
                rvTags.setVisibility(View.GONE);
                rvItem.setVisibility(View.GONE);
                llKeyword.setVisibility(View.GONE);
                rlNotData.setVisibility(View.GONE);
                rvSuggest.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                rvTags.setVisibility(View.VISIBLE);
                rvItem.setVisibility(View.VISIBLE);
                llKeyword.setVisibility(View.GONE);
                rlNotData.setVisibility(View.GONE);
                break;
            }
            case 3: {
                rvTags.setVisibility(View.VISIBLE);
                rvItem.setVisibility(View.GONE);
                llKeyword.setVisibility(View.GONE);
                rlNotData.setVisibility(View.VISIBLE);
                break;
            }
            default:
                return;
        }
        // Reached from states 0, 2 and 3, so the suggestion list is hidden in every state except
        // 1.
        rvSuggest.setVisibility(View.GONE);
    }

    public List<Tag> tags = new ArrayList<>();
    public TagsAdapter tagAdapter;

    /**
     * Binds the views first, because every adapter and listener set up below touches bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        suggestAdapter = new SuggestSearchAdapter(context, suggestions);
        // The tag is set only for the duration of setText and cleared before search() runs, so the
        // text watcher sees it solely during this programmatic change.
        suggestAdapter.listener = item -> {
            etSearch.setTag("abcxyz");
            etSearch.setText(item);
            etSearch.setTag(null);
            search();
        };

        rvSuggest.setAdapter(suggestAdapter);

        tagAdapter = new TagsAdapter(context, tags);
        // Picking any tab reruns the query; search() reads the newly selected tab from tagAdapter
        // itself.
        tagAdapter.listener = (tagList, position) -> {
            search();
        };
        rvTags.setAdapter(tagAdapter);

        musicAdapter = new MusicAdapter(context, musics);
        musicAdapter.listener = new SearchResultListener(this);
        rvItem.setAdapter(musicAdapter);
        rvItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        etSearch.addTextChangedListener(new SearchTextWatcher(this));

        // The keyboard's search action starts a query and consumes the event; any other action
        // returns false so default handling still applies.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * Arguments may be absent when the fragment was created without a bundle, in which case
     * seedMusic stays null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        seedMusic = args != null ? (Music) args.getParcelable("music") : null;
    }

    /**
     * The dialog is dismissed only while the fragment is visible; errors with code 1000 get no
     * toast, and a failure of code 0 still builds the server tabs from whatever list is already
     * stored.
     */
    @Override
    public void onError(ANError error, int requestCode) {
        if (isVisible()) {
            loadingDialog.dismiss();
        }
        if (requestCode != 1000) {
            Toast.makeText(context, "Error connect to server!", Toast.LENGTH_LONG).show();
            if (requestCode == 0) {
                searchByFirstServer();
            }
        }
    }


    /**
     * With a seed music, its name goes into the search box; without one, the top-search keywords
     * are requested with code 90, which the JSONObject onResponse turns into chips. The config
     * load is issued in both cases.
     */
    @Override
    public void onLazyInitView(Bundle bundle) {
        if (seedMusic != null) {
            etSearch.setTag("abcxyz");
            etSearch.setText(seedMusic.getName());
            etSearch.setTag(null);
        } else {
            musicApi.getForm("http://api.example/api/dl/topsearch", new HashMap<String, String>(), 90);
        }
        musicApi.loadConfig();
    }


    @Override
    public void onResponse(JSONArray data, int type) {
        if (isVisible()) {
            loadingDialog.dismiss();
        }
        // Element 1 of the array holds a JSON-encoded list of suggestion strings; any parse
        // failure is logged and leaves the suggestion list cleared.
        if (type == 100) {
            try {
                suggestions.clear();
                Logger.d(data.optString(1));
                List<String> s = new Gson().fromJson(data.optString(1), new TypeToken<List<String>>() {
                }.getType());
                suggestions.addAll(s);
                suggestAdapter.notifyDataSetChanged();
                // Suggestions are shown only when some came back and the box still has text, so a
                // reply arriving after the user has cleared the box falls back to the keyword
                // panel.
                if (suggestions.size() > 0 && !etSearch.getText().toString().isEmpty()) {
                    updateViewState(1);
                } else {
                    updateViewState(0);
                }
            } catch (Exception e) {
                Logger.d(e.toString());
            }
        }
    }

    /**
     * Parses a reply by its request code; each result branch maps one source's field names into
     * Music, with an id prefixed by its source, and appends to musics. The dialog is dismissed at
     * the end whatever happened, because exceptions are caught and logged inside.
     */
    @Override
    public void onResponse(JSONObject data, int type) {
        Logger.d(data.toString());
        try {
            if (type == 1) {
                JSONArray results = data.optJSONArray("results");
                // A missing results array counts as zero items, so the branch goes straight to the
                // no-data state.
                int length = results != null ? results.length() : 0;
                for (int i = 0; i < length; i++) {
                    JSONObject child = results.optJSONObject(i);
                    Music music = new Music();
                    music.setId("Jamendo_" + child.optString("id"));
                    music.setName(child.optString("name"));
                    music.setDesc(child.optString("artist_name"));
                    music.setUri(Uri.parse(child.optString("audio")));
                    music.setUrl(child.optString("audio"));
                    music.setThumb(child.optString("image"));
                    musics.add(music);
                }
                // Whether the no-data state is shown depends on the whole musics list, not just
                // this batch, so rows already in the list keep the results view.
                if (musics.size() > 0) {
                    musicAdapter.notifyDataSetChanged();
                } else {
                    updateViewState(3);
                }
            }
            if (type == 2) {
                JSONObject result = data.optJSONObject("data");
                // A missing data object or songs key falls back to an empty array, which leads to
                // the no-data state.
                JSONArray songs = result != null && result.has("songs") ? result.optJSONArray("songs") : new JSONArray();
                int length = songs != null ? songs.length() : 0;
                for (int i = 0; i < length; i++) {
                    JSONObject child = songs.optJSONObject(i);
                    Music music = new Music();
                    music.setId("Xiami_" + child.optString("song_id"));
                    music.setName(child.optString("song_name"));
                    music.setDesc(child.optString("artist_name"));
                    music.setUri(Uri.parse(child.optString("listen_file")));
                    music.setUrl(child.optString("listen_file"));
                    music.setThumb(child.optString("album_logo"));
                    musics.add(music);
                }
                if (musics.size() > 0) {
                    musicAdapter.notifyDataSetChanged();
                } else {
                    updateViewState(3);
                }
            }
            if (type == 4) {
                JSONArray response = data.optJSONArray("response");
                int length = response != null ? response.length() : 0;
                for (int i = 0; i < length; i++) {
                    // Each item is wrapped separately, so an item whose album lacks a thumb object
                    // throws before being added and is skipped while the rest still load.
                    try {
                        JSONObject child = response.optJSONObject(i);
                        if (child != null) {
                            Music music = new Music();
                            music.setId("FreeMp3cc_" + child.optString("id"));
                            music.setName(child.optString("title"));
                            music.setDesc(child.optString("artist"));
                            music.setUri(Uri.parse(child.optString("url")));
                            music.setUrl(child.optString("url"));

                            if (child.has("album")) {
                                music.setThumb(child.optJSONObject("album").optJSONObject("thumb").optString("photo_135"));
                            }
                            musics.add(music);
                        }
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
                if (musics.size() > 0) {
                    musicAdapter.notifyDataSetChanged();
                } else {
                    updateViewState(3);
                }
            }
            if (type == 5) {
                JSONArray item = data.optJSONArray("data");
                int length = item != null ? item.length() : 0;
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject child = item.optJSONObject(i);
                        if (child != null) {
                            Music music = new Music();
                            music.setId("NhacVn_" + child.optString("id"));
                            music.setName(child.optString("title"));
                            music.setDesc(child.optString("artist_title"));
                            // Items from this source carry no stream address here: the uri is null
                            // and the url is empty.
                            music.setUri(null);
                            music.setUrl("");
                            music.setThumb(child.optString("image_url"));
                            musics.add(music);
                        }
                    } catch (Exception e) {
                        Logger.d(e.toString());
                    }
                }
                if (musics.size() > 0) {
                    musicAdapter.notifyDataSetChanged();
                } else {
                    updateViewState(3);
                }
            }
            // Rebuilds the keyword chips from scratch; removeAllViews keeps a repeated reply from
            // duplicating chips.
            if (type == 90) {
                llKeyword.setVisibility(View.VISIBLE);
                flKeyword.removeAllViews();
                // One LayoutParams instance is shared by every chip.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                List<String> contents = new ArrayList<>();
                JSONArray contentsJson = data.optJSONArray("data");
                int length = contentsJson != null ? contentsJson.length() : 0;
                for (int i = 0; i < length; i++) {
                    String content = contentsJson.optString(i);
                    // Entries that are empty or the literal text "null" are dropped before chips
                    // are built; for example ["a", "", "b"] yields two chips.
                    if (content != null && !content.isEmpty() && !content.equals("null")) {
                        contents.add(content);
                    }
                }
                TextView[] tvContents = new TextView[contents.size()];
                for (int i = 0; i < tvContents.length; i++) {
                    tvContents[i] = new TextView(context);
                    tvContents[i].setBackgroundResource(R.drawable.bg_keyword);
                    tvContents[i].setText(contents.get(i));
                    tvContents[i].setTextSize(14);
                    // Horizontal padding is converted from dp, while the vertical padding of 10 is
                    // passed to setPadding as raw pixels.
                    tvContents[i].setPadding(appUtils.dpToPx(context, 10), 10, appUtils.dpToPx(context, 10), 10);
                    tvContents[i].setGravity(Gravity.CENTER);
                    // A tapped chip hides the keyboard and the chip panel, copies its text into
                    // the box under the same tag guard as a picked suggestion, then searches.
                    tvContents[i].setOnClickListener(v -> {
                        appUtils.setKeyboardVisible(etSearch, false);
                        llKeyword.setVisibility(View.GONE);
                        etSearch.setTag("abcxyz");
                        etSearch.setText(((TextView) v).getText().toString());
                        etSearch.setTag(null);
                        search();
                    });
                    tvContents[i].setLayoutParams(layoutParams);
                    tvContents[i].setTextColor(ContextCompat.getColor(context, R.color.grey_50));
                    flKeyword.addView(tvContents[i]);
                }
            }
            // The server list and per-server settings are stored only when the reply includes a
            // server array; the tabs are rebuilt either way, from the stored list.
            if (type == 0) {
                if (data.optJSONArray("server") != null) {
                    PrefsHelper.getInstance().put("list_server", data.optString("server"));
                    PrefsHelper.getInstance().put("Jamendo_id", data.optJSONObject("serverConfig").optString("jamendo_id"));
                    PrefsHelper.getInstance().put("freeMp3ccUserAgent", data.optJSONObject("serverConfig").optString("freeMp3ccUserAgent"));
                }
                searchByFirstServer();
            }
            // Handles the reply to the code-111 form request that search() and searchByFirstServer
            // send for server id 5, which uses plain field names with no id prefix added.
            if (type == 111) {
                JSONArray item = data.optJSONArray("data");
                int length = item != null ? item.length() : 0;
                for (int i = 0; i < length; i++) {
                    JSONObject child = item.optJSONObject(i);
                    Music music = new Music();
                    music.setId(child.optString("id"));
                    music.setName(child.optString("name"));
                    music.setDesc(child.optString("desc"));
                    music.setUri(Uri.parse(child.optString("url")));
                    music.setUrl(child.optString("url"));
                    music.setThumb(child.optString("thumb"));
                    musics.add(music);
                }
                if (musics.size() > 0) {
                    musicAdapter.notifyDataSetChanged();
                } else {
                    updateViewState(3);
                }
            }
        } catch (Exception e) {
            Logger.d(e.toString());
        }

        loadingDialog.dismiss();
    }

    /**
     * Shows the loading dialog, records a non-blank query with a separate fire-and-forget post,
     * clears the results, switches to the results view, then queries the API matching the selected
     * tab's id.
     */
    public final void search() {
        loadingDialog.show();

        String keyword = etSearch.getText().toString();
        if (keyword != null && !keyword.trim().isEmpty()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("keySearch", keyword);
            ANRequest.PostRequestBuilder builder = AndroidNetworking.post("http://api.example/api/dl/search");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addBodyParameter(entry.getKey(), entry.getValue());
            }
            builder.setPriority(Priority.HIGH);
            // The reply to this post is passed to NoOpCallback, which holds a reference to
            // musicApi.
            builder.build().getAsJSONObject(new NoOpCallback(musicApi));
        }
        // Clearing happens even for a blank query, because result handlers only append to musics.
        musics.clear();
        updateViewState(2);
        // Falls back to server id 1 when the tab list is empty or the selected index is out of
        // range.
        int currentTag;
        try {
            currentTag = tagAdapter.tags.get(tagAdapter.selectedIndex).getId();
        } catch (Exception e) {
            currentTag = 1;
            Logger.d(e.toString());
        }
        // The ids are matched one by one; an id outside 1 to 5 sends no request, which leaves the
        // loading dialog showing.
        if (currentTag == 1) {
            musicApi.searchJamendo(etSearch.getText().toString());
        }
        if (currentTag == 2) {
            musicApi.searchXiami(etSearch.getText().toString());
        }
        if (currentTag == 3) {
            musicApi.searchFreeMp3cc(etSearch.getText().toString(), freeMp3ccPage);
        }
        if (currentTag == 4) {
            musicApi.searchNhac(etSearch.getText().toString(), nhacVnLimit, nhacVnOffset);
        }
        if (currentTag == 5) {
            musicApi.getForm("http://api.example/api/dlsearchMusic", new HashMap<>(Collections.singletonMap("keySearch", etSearch.getText().toString())), 111);
        }

        appUtils.setKeyboardVisible(etSearch, false);
    }

    /**
     * Rebuilds the server tabs from the stored server list and, when a seed music is present,
     * selects a tab and runs its search. Tab labels count positions from 1: a stored "[3,1]" gives
     * "Server 1" with id 3 and "Server 2" with id 1.
     */
    public final void searchByFirstServer() {
        tags.clear();
        String listServers = PrefsHelper.getInstance().get("list_server", String.class);
        // A blank stored list is treated as "[1]", giving a single tab for server id 1.
        if (listServers.trim().isEmpty()) {
            listServers = "[1]";
        }
        List<Integer> lServers = new Gson().fromJson(listServers, new TypeToken<LinkedList<Integer>>() {
        }.getType());
        // indexOf returns the first match, so a duplicated id such as "[1,1]" produces two tabs
        // both labelled "Server 1".
        for (int i : lServers) {
            tags.add(new Tag(i, "Server " + (lServers.indexOf(i) + 1)));
        }
        tagAdapter.notifyDataSetChanged();
        // Prefer the server the seed music came from; otherwise fall back to server 1.
        boolean success = false;
        // Walks the servers in stored order and stops at the first whose id matches the seed's id
        // prefix, so at most one request is sent.
        for (int i : lServers) {
            if (seedMusic != null) {
                updateViewState(2);
                loadingDialog.show();
                if (i == 1 && seedMusic.getId().startsWith("Jamendo_")) {
                    tagAdapter.select(lServers.indexOf(i));
                    musicApi.searchJamendo(etSearch.getText().toString());
                    success = true;
                    break;
                } else if (i == 2 && seedMusic.getId().startsWith("Xiami_")) {
                    tagAdapter.select(lServers.indexOf(i));
                    musicApi.searchXiami(etSearch.getText().toString());
                    success = true;
                    break;
                } else if(i == 3 && seedMusic.getId().startsWith("FreeMp3cc_")){
                    tagAdapter.select(lServers.indexOf(i));
                    musicApi.searchFreeMp3cc(etSearch.getText().toString(), freeMp3ccPage);
                    success = true;
                    break;
                } else if(i == 4 && seedMusic.getId().startsWith("NhacVn_")){
                    tagAdapter.select(lServers.indexOf(i));
                    musicApi.searchNhac(etSearch.getText().toString(), nhacVnLimit, nhacVnOffset);
                    success = true;
                    break;
                }else if(i == 5 && seedMusic.getId().startsWith("MusicDl_")){
                    tagAdapter.select(lServers.indexOf(i));
                    musicApi.getForm("http://api.example/api/dlsearchMusic", new HashMap<>(Collections.singletonMap("keySearch", etSearch.getText().toString())), 111);
                    success = true;
                    break;
                }
            }
        }
        // This fallback also requires a seed music; without one, the method only rebuilds the tabs
        // and sends nothing.
        if (!success) {
            for (int i : lServers) {
                if (seedMusic != null) {
                    updateViewState(2);
                    loadingDialog.show();
                    if (i == 1) {
                        tagAdapter.select(lServers.indexOf(i));
                        musicApi.searchJamendo(etSearch.getText().toString());
                        break;
                    }
                }
            }
        }
    }

    /**
     * The keyboard is closed whenever the fragment stops being visible, so it does not stay open
     * over the next screen.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        appUtils.setKeyboardVisible(etSearch, false);
    }

    public void clickBack() {
        pop();
    }
}
