/*
 * Holds child programs and forwards size and destroy calls to each of them;
 * BasicProgramFilter.dispatchProgram draws the children in list order. destroy leaves the list in
 * place, while clearPrograms destroys the children and then empties it.
 */
package com.talvetra.doki.filter.basic

abstract class GroupProgram : AbsBasicProgram {

    val programs = mutableListOf <AbsBasicProgram>()

    /**
     * Ready as soon as it holds any child.
     */
    override fun isReady(): Boolean {
        return programs.isNotEmpty()
    }

    override fun bindTexture(height: Int) {
        programs.forEach { program ->
            program.bindTexture(height)
        }
    }
    override fun setTextureUnit(width: Int) {
        programs.forEach { program ->
            program.setTextureUnit(width)
        }
    }

    override fun destroy() {
        programs.forEach { program ->
            program.destroy()
        }
    }


    fun addProgram (program: AbsBasicProgram) {
        if (programs.contains(program)){
            return
        }
        programs.add(program)
    }

    fun clearPrograms() {
        programs.forEach {
            it.destroy()
        }
        programs.clear()

    }

}
