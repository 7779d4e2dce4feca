/*
 * Holds personal center render data as nullable Int values, a module key and a nullable component
 * list. Each component's nullable Attributes list holds links, images, contact details and titles.
 */
package com.weldatix.sz.app.beans

import java.util.ArrayList

class PersonalCenterRenderBean {
    /**
     * These Int? values default to 0 but can be set to null, so reads need a null check.
     */
    var applyApp: Int?=0
    var components: ArrayList<RenderPageModel>? = null
    var isLoanPage: Int?=0
    var isMember: Int?=0
    var isDistribute: Int?=0
    var moduleKey: String? = ""
    var templateId: Int?=0
    var templateProcess: Int?=0


    class RenderPageModel {
        var componentKey: String = ""
        var componentOrder: Int = 0
        var componentAttributes:ArrayList<Attributes>? = null
    }

    /**
     * Every field here is nullable and starts at an empty or zero default.
     */
    class Attributes{
        var agreeType: Int?=0
        var type: Int?=0
        var QRCode: String? = ""
        var link: String? = ""
        var email: String? = ""
        var logoffTipsImage: String? = ""
        var logoffTipsLink: String? = ""
        var MPProcess: String? = ""
        var icon: String? = ""
        var image: String? = ""
        var logoffExplainImage: String? = ""
        var logoffExplainLink: String? = ""
        var name: String? = ""
        var telephone: String? = ""
        var telephoneImage: String? = ""
        var title: String? = ""
    }
}
