package com.renlabex.cms.ad.upload.Utils

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.renlabex.cms.common.Constant

object FireBaseManner {


    var mfReference: DatabaseReference? = null

    /**
     * 获取Firebase后台配置
     */
    fun getFireBaseConfig() {
        mfReference = FirebaseDatabase.getInstance().reference

        val firebaseNode: DatabaseReference? = mfReference?.child("appCfg")?.child("info")

        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val content = dataSnapshot.value
                Log.e("MXL", "value:$content")

                // The snapshot value is a Map, so toString gives text like {ad_click_limit=5}.
                // Gson's lenient reader accepts "=" as the name separator. An absent node gives
                // the text "null", which Gson reads as null; the current limit is kept then.
                val fireBaseCofigEntity = Gson().fromJson(
                    content.toString(),
                    FireBaseCofigEntity::class.java
                ) ?: return
                Constant.FireBaseKey.ad_click_limit = fireBaseCofigEntity.ad_click_limit
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("MXL", "Failed to read value.", databaseError.toException())

            }
        }
        // The listener stays attached. Each call to this method adds another one.
        firebaseNode?.addValueEventListener(listener)
    }

}
