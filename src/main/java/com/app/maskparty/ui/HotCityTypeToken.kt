/*
 * Captures the generic List<City> type so Gson can deserialise hot-city JSON.
 */
package com.app.maskparty.ui

import com.app.maskparty.entity.City
import com.google.gson.reflect.TypeToken

class HotCityTypeToken : TypeToken<List<City>>()
