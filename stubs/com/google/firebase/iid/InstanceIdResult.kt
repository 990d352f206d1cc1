// Stand-in for Firebase's InstanceIdResult (firebase-iid's token needs Google's push servers): the
// token of this install.
package com.google.firebase.iid

interface InstanceIdResult {
    val token: String
}
