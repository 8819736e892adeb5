/*
 * A ViewModel that adds no fields or methods of its own.
 */
package app.sbox.mobile.trezorx.viewmodel;

import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
}
