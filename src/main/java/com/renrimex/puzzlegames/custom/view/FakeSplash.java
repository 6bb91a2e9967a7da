/*
 * A RelativeLayout that inflates the fake_splash layout into itself when built, whichever
 * constructor is used, and stays on screen until HideFakeSplash takes it out of the layout.
 */
package com.renrimex.puzzlegames.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.renrimex.puzzlegames.R;

public class FakeSplash extends RelativeLayout {

    Context context;

    public FakeSplash(Context context) {
        super(context);
        this.context = context;


        Init();
    }

    public FakeSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Init();
    }

    public FakeSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        Init();
    }


    /**
     * Each constructor stores context before calling this, because inflation uses that field with
     * this view as the parent.
     */
    private void Init()
    {
        View.inflate(context, R.layout.fake_splash, this);
    }

    public void HideFakeSplash()
    {
        // GONE rather than INVISIBLE, so the splash also gives up its layout space.
        setVisibility(GONE);
    }
}
