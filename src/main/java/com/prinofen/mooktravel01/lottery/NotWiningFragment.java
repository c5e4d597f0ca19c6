/*
 * Shows the losing lottery result page, titled with the "activitiesName" argument and with back
 * and share buttons. Both the back button and the exit button close the page through onBack. Share
 * passes the activity name to shareUrl, the same argument that sets the title.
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
 * 未中獎的抽獎結果頁
 */
public class NotWiningFragment extends BaseFragment {

    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;

    @Override
    protected void init() {
        setView(R.layout.fragment_not_wining);
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.share));
        title.setText(getArguments().getString("activitiesName"));
    }

    @OnClick({R.id.left_btn, R.id.right_btn, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
            case R.id.exit:
                onBack();
                break;

            case R.id.right_btn:
                shareUrl(getArguments().getString("activitiesName"));
                break;
        }
    }
}
