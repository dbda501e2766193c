/*
 * Reacts to each edit of the fragment's search field. An empty trimmed query sets view state 0.
 * Any other text sets state 1 and requests suggestions, and the array answer reaches the MusicApi
 * listener through JsonResponseCallback. While the field carries a tag, this handling is skipped,
 * but the cursor is moved to the end after every edit either way.
 */
package app.search;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;

import com.free.musicz.download.fragment.search.SearchFragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import app.api.JsonResponseCallback;
import app.api.MusicApi;

public class SearchTextWatcher implements TextWatcher {

    public final SearchFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.etSearch.getTag() == null) {
            String query = fragment.etSearch.getText()
                    .toString()
                    .trim();
            if (query.isEmpty()) {
                fragment.updateViewState(0);
            } else {
                fragment.updateViewState(1);
                MusicApi api = fragment.musicApi;
                // Request autocomplete suggestions for the typed text
                String url = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q="
                        + Uri.encode(fragment.etSearch.getText()
                        .toString());
                ANRequest.GetRequestBuilder request = AndroidNetworking.get(url);
                request.addHeaders("content-type", "application/json; charset=utf-8");
                ANRequest call = request.build();
                // Each non-empty edit sends its own asynchronous request, and earlier requests are
                // not cancelled here.
                call.getAsOkHttpResponse(new JsonResponseCallback(api));
            }
        }
        // This runs on every edit, tagged or not, and puts the cursor after the last character.
        fragment.etSearch.setSelection(fragment.etSearch.getText()
                .length());

    }

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
