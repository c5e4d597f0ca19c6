/*
 * Shows the spots passed in under the "spot" argument as a list, titled by the "title" argument or
 * a default action-bar string, and opens a SpotDetailFragment for a tapped row. The inflated view
 * is kept in a field and reused on later onCreateView calls after being detached from its old
 * parent. init runs only while spots is still null, so the adapter is normally built once. Both
 * header buttons go back through the host activity.
 */
package com.prinofen.mooktravel01.detail.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.detail.adapter.DetailAdapter;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import java.util.List;

public class DetailListFragment extends BaseContainerFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept across onCreateView calls so that returning to this page shows the same list instead of
     * a freshly inflated one.
     */
    private View view = null;
    // 景點資料
    private List<Spot> spots;
    // 螢幕上的元件
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    // 推薦List頁面的 Adapter
    private DetailAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException; onClick needs
        // it to go back.
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View不等於null表示當有創造過一個新的 view，就直接傳回去並不覆寫畫面
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_list_detail, container, false);
        }
        //取得 view 的 parent
        ViewGroup parent = (ViewGroup) view.getParent();
        // parent 不會等於null 表示當有取得到parent
        if (parent != null) {
            // 從 parent 移除 view
            parent.removeView(view);
        }

        // Bound on every call, including reuse, so the fields point into the cached view.
        ButterKnife.bind(this, view);
        // spots is assigned only in init, so it doubles as a first-run flag; if the "spot"
        // argument is missing, spots stays null and init runs again on the next onCreateView.
        if (spots == null) {
            init();
        }
        return view;
    }

    private void init() {
        if (getArguments() != null && getArguments().getString("title") != null) {
            title.setText(getArguments().getString("title"));
        } else {
            title.setText(getString(R.string.actionbar_special));
        }
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        // The right label reads as the map action, but onClick handles this button by going back,
        // the same as the left one.
        rightText.setText(getString(R.string.actionbar_map));
        //取得傳送過來的 景點資料
        spots = getArguments().getParcelableArrayList("spot");
        // 初始化 ListView Adapter
        adapter = new DetailAdapter( spots);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map one to one onto spots, so position indexes the list directly; the four keys are
        // the same ones the map and nearby pages put together for SpotDetailFragment.
        Bundle bundle = new Bundle();
        //設置標題
        bundle.putString("title", spots.get(position).getS_chname());
        // 設置ID
        bundle.putString("dataID", spots.get(position).getS_id());
        // 設置是否是廣告
        bundle.putString("isAD", spots.get(position).getIsAD());
        //設置代碼
        bundle.putString("code", spots.get(position).getS_code());
        //新增畫面與參數
        addFragment(new SpotDetailFragment(), true, bundle);
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                activity.onBackPressed();
                break;
            case R.id.right_btn:
                activity.onBackPressed();
                break;
        }
    }
}
