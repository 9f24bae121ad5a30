/*
 * Takes the first path picked in the image dialog, shows it centre-cropped in the avatar view and
 * stores it as avatarPath. An empty list changes nothing.
 */
package app.callback

import app.listener.ImagePickerDialog
import com.app.maskparty.ui.PersonalInfoInputActivity
import com.bumptech.glide.Glide

class PersonalPhotoSelectListener(val activity: PersonalInfoInputActivity) : ImagePickerDialog.ImagePickerListener {
    override fun onImagesSelected(list: List<String>) {
        if (list.isNotEmpty()) {
            Glide.with(activity)
                .load(list.first())
                .centerCrop()
                .into(activity.bindingView.avatarImage)
            activity.avatarPath = list.first()
        }
    }
}
