/*
 * Collects a new nickname and hands it back, under the name extra with RESULT_OK, to the screen
 * that started this one for a result.
 */
package com.mivatro.zhonghangxin.module.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.base.SimpleActivity;

/**
 * @describe 设置昵称
 */
public class UpdateNickNameActivity extends SimpleActivity {

    private EditText mEtUpdateName;
    private String mUpdatedName;

    @Override
    protected void bindingView() {
      setContentView(R.layout.activity_update_nickname);
    }

    @Override
    protected void initView() {
        mEtUpdateName = (EditText) findViewById(R.id.et_update_name);
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // name.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNickNameActivity.this.finish();
            }
        });
        findViewById(R.id.tv_summit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent untrimmed and possibly empty. The UserPersonalInfoActivity component on the
                // intent does not route the result, which goes to whichever activity started this
                // one for a result.
                mUpdatedName = mEtUpdateName.getText().toString();
                Intent intent=new Intent(UpdateNickNameActivity.this,UserPersonalInfoActivity.class);
                intent.putExtra("name",mUpdatedName);
                setResult(RESULT_OK,intent);
                UpdateNickNameActivity.this.finish();
            }
        });

    }

    @Override
    protected void initEventAndData() {

    }
}
