// Stand-in for droidninja's FilePickerBuilder (droidninja.filepicker): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Opens {@link FilePickerActivity}. The pick comes back to onActivityResult with request code
 * 233 and the extra "SELECTED_PHOTOS" (photos) or 234 and "SELECTED_DOCS" (documents), each an
 * ArrayList of file paths; leaving without a choice gives RESULT_CANCELED.
 */
public class FilePickerBuilder {

    public static final int REQUEST_CODE_PHOTO = 233;
    public static final int REQUEST_CODE_DOC = 234;

    private int maxCount = 9;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Paths shown as already chosen.
     */
    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles == null ? new ArrayList<String>() : selectedFiles;
        return this;
    }

    /**
     * Theme of the picker screen.
     */
    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public void pickPhoto(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.getActivity(), FilePickerActivity.TYPE_PHOTO), REQUEST_CODE_PHOTO);
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(intent(activity, FilePickerActivity.TYPE_DOC), REQUEST_CODE_DOC);
    }

    private Intent intent(Context context, int type) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_TYPE, type);
        intent.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, new ArrayList<>(selectedFiles));
        intent.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        return intent;
    }
}
