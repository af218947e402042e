package utilerias;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CreaArbolesPersonasTest {

	// rangos de ganancias del treemap de personas: sin valor, de 50 en 50 millones, y por encima
	// de 500 millones el ultimo rango de ARREGLO_GANANCIAS
	@Test
	public void indiceDeGananciasDentroDeLosRangos() {
		assertEquals(0, CreaArbolesPersonas.buscaIndiceGanancias(0));
		assertEquals(1, CreaArbolesPersonas.buscaIndiceGanancias(50000000));
		assertEquals(4, CreaArbolesPersonas.buscaIndiceGanancias(187700000));
		assertEquals(Constantes.ARREGLO_GANANCIAS.length - 1, CreaArbolesPersonas.buscaIndiceGanancias(600000000));
	}
}
