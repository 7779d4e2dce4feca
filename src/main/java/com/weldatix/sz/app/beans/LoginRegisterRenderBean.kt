/*
 * Describes a rendered page as a module key, a template id and a nullable list of components. Each
 * component holds a key, an order value and a nullable list of Attributes, and Attributes can nest
 * its own Agreements list.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class LoginRegisterRenderBean {

    var components: ArrayList<RenderPageModel>? = null
    var moduleKey: String = ""
    var templateId: Int = 0

    class RenderPageModel {
        /**
         * componentOrder is only stored here, and nothing in these classes sorts components by it.
         */
        var componentOrder: Int = 0
        var componentKey: String = ""
        var componentAttributes: ArrayList<Attributes>? = null
    }

    class Attributes {
        var image: String? = ""
        var size: String? = ""
        var link: String? = ""
        var name: String? = ""
        var topTips: String? = ""
        var bottomTips: String? = ""
        var agreementLink: String? = ""
        var agreementName: String? = ""
        var agreeType: Int = 0
        var agreements: ArrayList<Agreements>? = null
        var isOpen:String? = ""
    }

    class Agreements {
        var agreementLink: String? = ""
        var agreementName: String? = ""
        var agreeType: Int = 0
    }

}
