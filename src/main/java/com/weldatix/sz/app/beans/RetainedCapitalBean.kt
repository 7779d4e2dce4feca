/*
 * Describes a page template as a list of components, each with an order, a key and attribute
 * entries holding a title, a link and integer flags.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class RetainedCapitalBean {
    var moduleKey = ""

    var templateProcess = 0
    var isDistribute = 0
    var templateId = 0
    var isMember = 0
    var components: ArrayList<RenderPageModel>? = null

    class RenderPageModel {
        var componentOrder = 0
        var componentKey = ""
        var componentAttributes: ArrayList<Attributes>? = null
    }

    class Attributes {
        var agreeType = 0
        var isOpen = 0
        var title: String? = ""
        var link: String? = ""
    }
}
