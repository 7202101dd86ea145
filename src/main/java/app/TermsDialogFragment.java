/*
 * Inflates the terms layout as the dialog's content and wires its OK button to this fragment, so
 * tapping it dismisses the dialog.
 */
package app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.telnero.profitablechartpatterns.R;

/**
 * The terms, shown once on the first start; its button closes it.
 */
public final class TermsDialogFragment extends DialogFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_terms, container, false);
        // The fragment itself is the click listener, and onClick never checks which view was
        // clicked, so any view wired to it closes the dialog.
        view.findViewById(R.id.terms_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
