/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.dalnoro.sub4sub.RetrofitModel.MiningModel;

public class RelatedPlaylists {

}
