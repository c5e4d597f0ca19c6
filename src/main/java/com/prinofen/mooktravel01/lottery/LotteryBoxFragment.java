/*
 * Shows the outcome screen of a lottery draw, taking its title and deadline from the fragment
 * arguments, with a share button on the right and two ways back.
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
 * 抽獎成功/失敗
 */

public class LotteryBoxFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.dead_line)
    TextView deadLine;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.right_text)
    TextView rightText;

    @Override
    protected void init() {
        setView(R.layout.fragment_lotterybox);
        // Requires arguments carrying "title" and "deadline"; getArguments() returns null when
        // none were set, which makes these calls throw.
        title.setText(getArguments().getString("title"));
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.share));
        // The deadline string is inserted into the lottery_box_day text with String.format.
        deadLine.setText(String.format(getString(R.string.lottery_box_day), getArguments().getString("deadline")));
    }

    @OnClick({R.id.done, R.id.left_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.done:
                onBack();
                break;
            case R.id.left_btn:
                onBack();
                break;
            case R.id.right_btn:
                // Shares using the same "title" argument shown in the header.
                shareUrl(getArguments().getString("title"));
                break;
        }
    }
}
