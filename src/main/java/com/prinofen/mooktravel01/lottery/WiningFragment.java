/*
 * Shows the winning lottery result page. The title comes from the "activitiesName" argument and
 * the prize from "productName". Back and done both close the page through onBack, and share passes
 * the activity name to shareUrl.
 */
package com.prinofen.mooktravel01.lottery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.util.BaseFragment;

/**
 * 中獎抽獎結果頁
 */
public class WiningFragment extends BaseFragment {


    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.product_name)
    TextView productName;

    @Override
    protected void init() {
        setView(R.layout.fragment_wining);
        leftBtn.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.share));
        title.setText(getArguments().getString("activitiesName"));
        // The prize text comes from a plain string argument, not from a LotteryDetail.
        productName.setText(getArguments().getString("productName"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * left_btn and done share one case, so they behave the same.
     */
    @OnClick({R.id.left_btn, R.id.done, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
            case R.id.done:
                onBack();
                break;

            case R.id.right_btn:
                shareUrl(getArguments().getString("activitiesName"));
                break;
        }
    }
}
