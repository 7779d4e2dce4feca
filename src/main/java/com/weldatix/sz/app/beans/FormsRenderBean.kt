/*
 * Holds a page description as plain mutable fields: a nullable list of components, each with its
 * order, key and nullable list of attributes.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class FormsRenderBean {
    var components: ArrayList<RenderPageModel>? = null
    var templateId: Int = 0
    var moduleKey: String = ""

    class RenderPageModel {
        var componentOrder: Int = 0
        var componentKey: String = ""
        var componentAttributes: ArrayList<Attributes>? = null
    }

    class Attributes {
        var title: String? = ""
        var link: String? = ""
        var agreeType: Int? = 0
    }
}
