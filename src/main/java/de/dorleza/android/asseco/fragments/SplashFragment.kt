/*
 * Loads the event elements from the web service on a background thread and stores them in the
 * shared mainLista, sorted by start and then by session. It then collects the distinct calendar
 * days into dayList, navigates to the agenda and brings MainActivity's menu to the front. The
 * action bar is hidden while the splash view shows. The onComplete block depends on mainLista
 * having been replaced first. dayList is only appended to, so it keeps days from earlier runs.
 */
package de.dorleza.android.asseco.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.github.kittinunf.fuel.core.extensions.authenticate
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.dorleza.android.asseco.Element
import de.dorleza.android.asseco.MainActivity
import de.dorleza.android.asseco.R
import de.dorleza.android.asseco.mainLista
import de.dorleza.android.asseco.dayList

import java.text.SimpleDateFormat

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SplashFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_splash, container, false)

        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")

        doAsync {

            // compareBy orders by start and breaks ties by session, so two elements starting at
            // the same time are ordered by their session value.
            mainLista = callWebService().sortedWith(compareBy({ it.start }, { it.session })).toMutableList()

            onComplete {

                for (i in mainLista){
                    // Formatting to dd/MM/yyyy and parsing back drops the time of day, so all
                    // elements on one day map to an equal midnight Date; because mainLista is
                    // sorted, dayList fills in ascending day order.
                    val date = simpleDateFormat.parse(simpleDateFormat.format(i.start))
                    if (!dayList.contains(date)) dayList.add(date)
                }

                Log.e("XXX", mainLista.size.toString())

                findNavController().navigate(R.id.agendaFragment)

                (activity as MainActivity).bringMenuToFront()

            }

        }

        (activity as AppCompatActivity).supportActionBar?.hide()

        return view
    }

    /**
     * Blocks on the network, so it must run off the main thread, as in doAsync above. Any response
     * that is not a success, or not a JSON object with an elements array, yields an empty list.
     */
    fun callWebService() : MutableList<Element>{

        val eventsList : MutableList<Element> = mutableListOf()
        var elements : String
        val request = System.getProperty("salesapp.url", "https://applayer.sales.example/salesapp/").httpGet()

        // The credentials come from string resources, so the fragment must be attached when this
        // runs.
        val user = resources.getString(R.string.user)
        val pwd = resources.getString(R.string.pwd)


        val (_, _, result) = request
                .authenticate(username = user , password = pwd )
                .responseString()

        when (result) {
            // case with result
            is Result.Success -> {

                val data: String = result.value
                val jsArr = try {
                    val obj = JSONObject(data)
                    // The elements value is read back as text and then parsed a second time as a
                    // JSONArray.
                    elements = obj.getString("elements")
                    JSONArray(elements)
                } catch (e: JSONException) {
                    JSONArray()
                }

                for (i in 0 until jsArr.length()) {

                    try {

                        val obj = jsArr.getJSONObject(i)

                        // Element dates are parsed with the yyyy-MM-dd HH:mm pattern; a new Gson
                        // is built for every element.
                        val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create()

                        // An entry that is not an object or that Gson cannot map throws and is
                        // skipped by the empty catch, so the result can be shorter than the array.
                        val item: Element = gson.fromJson(obj.toString(), Element::class.java)

                        eventsList.add(item)

                    } catch (e: Exception) {
                    }
                }
            }
            is Result.Failure -> {}
        }
        return eventsList


    }

}
