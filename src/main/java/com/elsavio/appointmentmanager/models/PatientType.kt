package com.elsavio.appointmentmanager.models

/**
 * Room entity of table PatientType: whether a phone number belongs to a patient.
 */
data class PatientType(
        var id: Int? = null,
        var patientPhoneNumber: String? = null,
        var patientType: String? = null
)
