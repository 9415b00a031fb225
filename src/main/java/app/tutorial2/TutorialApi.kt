package app.tutorial2

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.app.data.tutorial.ShortTutorial
import tormevan.app.data.tutorial.Tutorials

/**
 * Tutorials API
 */
interface TutorialApi {

    /**
     * Load main tutorials
     *
     * @param flow What type of tutorials need to show
     * @return tutorials
     */
    @GET("user/tutorial/main")
    @Headers("Accept: application/json")
    suspend fun getTutorials(
        @Query("flow") flow: String
    ): Tutorials

    /**
     * Load short tutorials
     *
     * @param vehicleId Id of the vehicle
     * @param type Type of tutorial
     * @return ShortTutorial
     */
    @GET("user/tutorial/short")
    @Headers("Accept: application/json")
    suspend fun getShortTutorials(
        @Query("vehicle_id") vehicleId: Int,
        @Query("type") type: String
    ): ShortTutorial
}
