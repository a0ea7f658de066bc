/*
 * Gson TypeToken supplying the VipHeadImages type for parsing JSON config.
 */
package app.remoteconfig

import com.privovio.godofwealth2.model.remoteconfig.data.VipHeadImages
import com.google.gson.reflect.TypeToken

class VipHeadImagesType : TypeToken<VipHeadImages>()
