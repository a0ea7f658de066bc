/*
 * Immutable record of the calling client: platform, app version, OS name and version, device maker
 * and model, and app id, with a blank placeholder.
 */
package clientinfo

/**
 * Being a data class, equality compares all seven fields.
 */
data class ClientInformation(
        val platform: Platform2,
        val appVersion: String,
        val osName: String,
        val osVersion: String,
        val manufacturer: String,
        val modelName: String,
        val appId: Int
){
    companion object {
        /**
         * Placeholder with blank strings and appId -1, matching Platform2.Other's default code.
         */
        val EMPTY = ClientInformation(
                Platform2.Other(),
                "",
                "",
                "",
                "",
                "",
                -1
        )
    }
}
