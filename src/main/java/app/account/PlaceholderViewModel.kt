/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package app.account

import androidx.lifecycle.ViewModel

class PlaceholderViewModel : ViewModel()
