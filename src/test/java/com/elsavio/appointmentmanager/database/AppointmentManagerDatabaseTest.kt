/*
 * Exercises the Room DAOs through the app's singleton database. AppTest clears the singleton
 * before each test, so getInstance builds a new one for this test's Application. The tests cover a
 * doctor stored with its practice locations, and the call log's insert, update, list and delete
 * cycle, keyed by doctor id and date prefix. They also cover how check-in patients split by status
 * into the waiting, investigation and out lists.
 */
package com.elsavio.appointmentmanager.database

import com.elsavio.appointmentmanager.AppTest
import com.elsavio.appointmentmanager.models.AuthenticationModel
import com.elsavio.appointmentmanager.models.PatientCallLog
import com.elsavio.appointmentmanager.models.PatientCheckInModel.CheckInPatient
import org.junit.Assert.assertEquals
import org.junit.Test

class AppointmentManagerDatabaseTest : AppTest() {

    private val db get() = AppointmentManagerDatabase.getInstance(app)

    @Test
    fun doctorWithTwoLocationsComesBack() {
        val doctor = AuthenticationModel.Doctors().apply {
            id = 7; doctorFirstName = "Asha"; doctorLastName = "Rao"
            locationArr = arrayListOf(location(3, "City Clinic", "clinic"), location(4, "Lake Hospital", "hospital"))
        }
        db.daoDoctor().deleteDoctorsWithLocation()
        // With nothing stored, the DAO still returns a doctor, whose location list is empty rather
        // than null.
        assertEquals(emptyList<AuthenticationModel.PracticeLocation>(), db.daoDoctor().getDoctorWithLocation().locationArr)
        db.daoDoctor().insert(doctor)

        val stored = db.daoDoctor().getDoctorWithLocation()
        assertEquals(7, stored.id)
        assertEquals("Asha", stored.doctorFirstName)
        // Both locations come back in the order they were given.
        assertEquals(listOf("City Clinic", "Lake Hospital"), stored.locationArr!!.map { it.locationName })
        assertEquals(listOf("clinic", "hospital"), stored.locationArr!!.map { it.locationType })
    }

    @Test
    fun callLogIsSavedUpdatedListedAndDeleted() {
        val dao = db.daoPatientCallLog()
        dao.insertCallLog(PatientCallLog(null, "7", "Ravi", "9876543210", "1", "2026-12-17 10:15:00", false, ""))
        dao.insertCallLog(PatientCallLog(null, "7", "Mira", "9123456780", "2", "2026-12-16 09:00:00", true, ""))

        // The trailing % acts as a wildcard, so "2026-12-17%" matches Ravi's 10:15 call but not
        // Mira's call on the 16th.
        val today = dao.getCallLogDateWise("7", "2026-12-17%")
        assertEquals(listOf("Ravi"), today.map { it.callerName })
        today[0].markType = "Patient"
        dao.updateCallLog(today[0])
        // The update is found again by number within the same day prefix, which shows it was
        // written to the stored row.
        assertEquals("Patient", dao.getCallLogByNumber("7", "9876543210", "2026-12-17%")[0].markType)
        assertEquals(listOf("Ravi", "Mira"), dao.getCallLog("7").map { it.callerName })

        dao.deleteCallLog(today[0])
        assertEquals(listOf("Mira"), dao.getCallLog("7").map { it.callerName })
        // Deleting Ravi leaves Mira's row untouched, including its presentInContactBook flag of
        // true.
        assertEquals(true, dao.getCallLog("7")[0].presentInContactBook)
    }

    @Test
    fun checkInListsSplitByStatus() {
        db.daoPatient().insertPatientList((0..10).map { status ->
            CheckInPatient().apply { id = "p$status"; this.status = status.toString() }
        })

        // Of statuses 0 through 10, waiting takes 0–3 and 5–7, investigation takes only 4, and out
        // takes only 8. Statuses 9 and 10 appear in none of the three lists.
        assertEquals(listOf("0", "1", "2", "3", "5", "6", "7"), db.daoPatient().getWaitingPatientList().map { it.status })
        assertEquals(listOf("4"), db.daoPatient().getInvestigationPatientList().map { it.status })
        assertEquals(listOf("8"), db.daoPatient().getOutPatientList().map { it.status })
    }

    private fun location(id: Int, name: String, type: String) = AuthenticationModel.PracticeLocation().apply {
        locationId = id; locationName = name; locationType = type
    }
}
