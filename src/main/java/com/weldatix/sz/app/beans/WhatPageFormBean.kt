/*
 * Response whose data carries formProgress and formStatus, both nullable integers defaulting to 0.
 */
package com.weldatix.sz.app.beans

class WhatPageFormBean {
    var data: WhatPageFormModel? = null

    class WhatPageFormModel {
        var formProgress: Int? = 0
        var formStatus: Int? = 0
    }

    var msg:String? ="";
    var status:Int? =0;
}
