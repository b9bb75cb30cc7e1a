/*
 * Lets the user choose the translation language from LanguageHelper's configured list. The code
 * currently stored in TranslateHelper starts out selected. Tapping a row changes selected and
 * redraws the list so that row is highlighted, and confirming stores the code through
 * TranslateHelper and returns it with the caller's id. Nothing is saved before confirm.
 */
package com.jaldavia.mobile.ui.translate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.language.LanguageHelper
import com.base.core.translate.TranslateLanguage
import com.jaldavia.app.databinding.ActivityTranslateLanguageSelectBinding
import com.jaldavia.mobile.base.activity.BaseActivity
import com.jaldavia.mobile.translate.TranslateHelper

/**
 * Picks the language messages are translated into, from the languages the server configured.
 * Confirming saves it and returns RESULT_OK with the "id" the page was opened for and the chosen
 * "language".
 */
@Route(path = "/COMMON/translate_language_list")
class TranslateLanguageListActivity : BaseActivity() {

    private lateinit var binding: ActivityTranslateLanguageSelectBinding
    private val languages = mutableListOf<TranslateLanguage>()
    /**
     * Language code of the highlighted row. It is compared with each item's language, so a stored
     * code missing from the list highlights no row.
     */
    private var selected: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranslateLanguageSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindToolBarBack(binding.toolbar)
        // A null list leaves the page empty.
        languages.addAll(LanguageHelper.translateLanguageList ?: emptyList())
        selected = TranslateHelper.getLanguageCode()
        binding.languageList.layoutManager = LinearLayoutManager(this)
        binding.languageList.adapter = LanguageAdapter()
        binding.confirmText.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val language = selected
        // With no code chosen, confirming closes the page without saving or setting a result.
        if (language.isNullOrEmpty()) {
            finish()
            return
        }
        TranslateHelper.setLanguageCode(language)
        setResult(Activity.RESULT_OK, Intent().apply {
            // The caller's "id" is passed back unchanged, and is null if none was given.
            putExtra("id", intent.getStringExtra("id"))
            putExtra("language", language)
        })
        finish()
    }

    private inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = languages[position]
            val text = holder.itemView as TextView
            // Falls back to the language code when the entry has no display name.
            text.text = item.name ?: item.language
            text.setTextColor(if (item.language == selected) Color.parseColor("#FF7A45FF") else Color.BLACK)
            text.setOnClickListener {
                selected = item.language
                // Redraws every row, because both the old and the new selection change colour.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = languages.size
    }
}
