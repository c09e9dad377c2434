/*
 * Starts PersonalSetActivity from PersonalFragment's host activity on tap. No extras are passed,
 * so the new screen gets no data from this fragment.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.PersonalSetActivity;

class OpenSettingsClickListener implements View.OnClickListener {
    private final PersonalFragment fragment;

    OpenSettingsClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, PersonalSetActivity.class);
        fragment.activity.startActivity(intent);
    }
}
