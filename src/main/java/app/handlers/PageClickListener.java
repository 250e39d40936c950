/*
 * Sends a click to one of five static handlers on activities, fragments or a dialog, chosen by
 * kind. Target is cast to the type that handler takes.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ning.appstore.DownActivity;
import com.ning.appstore.SearchActivity;
import com.ning.ddrjk.databinding.FragmentOneBinding;
import com.ning.ddrjk.fragment.OneFragment;
import com.ning.ddrjk.fragment.TwoFragment;
import com.ning.ddrjk.fragment.WebFragment;

public final class PageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // A target whose type does not fit its kind throws ClassCastException. Kinds above 3 and
        // negative kinds fall through to dismissing the WebFragment dialog.
        switch (kind) {
        case 0:  DownActivity.dispatchShowSwitchLayout((DownActivity) target, v); break;
        case 1:  SearchActivity.onSwitchButtonClick((SearchActivity) target, v); break;
        case 2:  OneFragment.toggleRvVisibility((FragmentOneBinding) target, v); break;
        case 3:  TwoFragment.openDownActivity((TwoFragment) target, v); break;
        default: WebFragment.dismissDialog((AlertDialog) target, v);
        }
    }
}
