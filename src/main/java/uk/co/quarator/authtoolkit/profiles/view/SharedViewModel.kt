/*
 * Plain holder of two mutable flags, both false until set.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel(){
    var forceRestart : Boolean = false
    var backFromSettings : Boolean = false
}
