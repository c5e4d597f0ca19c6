/*
 * Search screen. init asks SearchConnect for hot keywords, and the type-300 result delivered over
 * EventBus while the fragment is resumed fills the list. Tapping a hot keyword or pressing the
 * keyboard's search action hides the keyboard and opens SearchListFragment. It passes the keyword
 * and the user location from this fragment's arguments, and a hot keyword also passes its id.
 */
package com.prinofen.mooktravel01.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.search.SearchConnect;
import com.prinofen.mooktravel01.my.list.SearchListFragment;
import com.prinofen.mooktravel01.theme.adapter.HotKeywordAdapter;
import com.prinofen.mooktravel01.theme.model.HotKeyword;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseFragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.key_word)
    EditText keyWord;
    @BindView(R.id.list)
    ListView list;
    private SearchConnect connect;
    /**
     * Set only when the hot-keyword result arrives; onItemClick reads its list by position.
     */
    private HotKeyword hotKeyword;
    private HotKeywordAdapter adapter;

    @Override
    protected void init() {
        setView(R.layout.fragment_search);
        connect = new SearchConnect(activity);
        connect.loadHotKeyword();
        keyWord.setOnEditorActionListener(this);
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        int type = (int) data.get("type");
        // Only type 300 is the hot-keyword result; other bus events are ignored.
        if (type == 300) {
            hotKeyword = (HotKeyword) data.get("data");
            // A new adapter is built for each result, and the item listener is set only here, so
            // rows respond to taps only once data exists.
            adapter = new HotKeywordAdapter(hotKeyword);
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(2131689824)
    public void onViewClicked() {
        activity.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeKeyboard();
        Bundle bundle = new Bundle();
        bundle.putString("id", hotKeyword.getHotKeywordList().get(position).getId());
        bundle.putString("keyword", hotKeyword.getHotKeywordList().get(position).getKeyword());
        // The location is passed on from this fragment's own arguments; when the entry is absent,
        // null is passed.
        bundle.putParcelable("userLocation", getArguments().getParcelable("userLocation"));
        replaceFragment2(new SearchListFragment(), true, bundle);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean handled = false;
        // Only the search action is handled. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            closeKeyboard();
            Bundle bundle = new Bundle();
            // The typed text is passed as it is, even when empty. No id is sent, unlike a
            // hot-keyword tap.
            bundle.putString("keyword", v.getText().toString());
            bundle.putParcelable("userLocation", getArguments().getParcelable("userLocation"));
            replaceFragment2(new SearchListFragment(), true, bundle);
            handled = true;
        }
        return handled;
    }

    public void closeKeyboard() {
        View view = activity.getCurrentFocus();
        // Does nothing when no view in the activity has focus, because the window token comes from
        // the focused view.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
