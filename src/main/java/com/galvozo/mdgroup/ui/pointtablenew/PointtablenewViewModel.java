/*
 * Holds one LiveData string, set once to a fixed label in the constructor and exposed read-only
 * through getText.
 */
package com.galvozo.mdgroup.ui.pointtablenew;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PointtablenewViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public PointtablenewViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
