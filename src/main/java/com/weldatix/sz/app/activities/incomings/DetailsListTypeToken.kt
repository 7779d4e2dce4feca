/*
 * Gives Gson the full generic type of a list of DetailsModel items.
 */
package com.weldatix.sz.app.activities.incomings

import com.google.gson.reflect.TypeToken
import com.weldatix.sz.app.beans.PullListOfProductsBean

import java.util.ArrayList

class DetailsListTypeToken : TypeToken<ArrayList<PullListOfProductsBean.DetailsModel>>()
