/*
 * Describes a page as ordered components with image, name and size attributes, plus nullable Int
 * flags defaulting to zero.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class HomeRenderBean {
    var components: ArrayList<RenderPageModel>? = null
    var applyApp: Int? = 0
    var templateProcess: Int? = 0
    var isMember: Int? = 0
    var templateId: Int? = 0
    var isLoanPage: Int? = 0
    var isDistribute: Int? = 0
    var moduleKey: String? = ""

    /**
     * This is a separate type from FormsRenderBean's nested type of the same name.
     */
    class RenderPageModel {
        var componentOrder: Int = 0
        var componentKey: String = ""
        var componentAttributes: ArrayList<Attributes>? = null
    }

    class Attributes {
        var image: String? = ""
        var name: String? = ""
        var size: String? = ""
    }
}
